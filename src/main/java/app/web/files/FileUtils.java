package app.web.files;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * File helpers.
 */
public class FileUtils {
    /**
     * Writes the bytes that the base64 text holds to the file.
     */
    public static void DecodeFile(String base64, String filePath) throws IOException {
        // Text that is not valid base64 throws IllegalArgumentException before the file is
        // touched.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        File file = new File(filePath);
        // An existing file is overwritten.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
