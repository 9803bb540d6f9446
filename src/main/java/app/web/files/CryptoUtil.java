package app.web.files;

import android.util.Base64;

import decoder.StringDecoder;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil
{
    private static final String TAB = "|";
    private static final String aesIv = "infoinfoinfoinfo";

    public static String getEncryptSign(Map<String,String> map)
    {
        return md5Encrypt(generatePlainText(map));
    }
    public static String aesEncrypt(String source, String skey)
    {
        String charset = StringDecoder.decode("");
        if(source != null && skey != null)
        {
            try
            {
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
                SecretKeySpec key = new SecretKeySpec(skey.getBytes(charset), "AES");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                byte[] enc = cipher.doFinal(source.getBytes(charset));
                return new String(Base64.encode(enc, Base64.NO_WRAP));
            } catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
        }else
        {
            return null;
        }
    }
    public static String aesDecrypt(String source, String skey)
    {
        String charset = StringDecoder.decode("");
        if(source != null && skey != null)
        {
            try
            {
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
                SecretKeySpec key = new SecretKeySpec(skey.getBytes(charset), "AES");
                cipher.init(Cipher.DECRYPT_MODE, key);
                byte[] enc = cipher.doFinal(Base64.decode(source, Base64.NO_WRAP));
                return new String(enc, charset);
            } catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
        }else
        {
            return null;
        }
    }
    // Concatenates the map's values in the order given by EntryKeyComparator
    public static String generatePlainText(Map<String,String> map)
    {
        String plainText = "";
        if (map != null && map.size() > 0)
        {
            List entries = new ArrayList(map.entrySet());
            Collections.sort(entries, new EntryKeyComparator());
            for (Iterator iterator = entries.iterator(); iterator.hasNext();)
            {
                Map.Entry entry = (Map.Entry)iterator.next();
                plainText = plainText + (String)entry.getValue();
            }
        }
        return plainText;
    }
    public static String md5Encrypt(String text)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(text.getBytes("GBK"));
            byte[] hash = digest.digest();
            StringBuffer buffer = new StringBuffer();
            for (byte b : hash)
            {
                buffer.append(String.format(StringDecoder.decode(""), Integer.valueOf(b & 255)));
            }
            return buffer.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
