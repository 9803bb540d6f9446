package app.download.store;

import android.graphics.drawable.Drawable;

import decoder.StringDecoder;

public class DownloadItem {
    boolean install;
    Drawable icon;
    String name = "";
    String type = "";
    String packageName = "";
    String currentSize = "0MB";
    String totalSize = "0MB";
    String size = "0MB";
    private String url = "";
    private int fileSize = 0;
    private String path = "";
    private int progress = 0;
    private boolean selected = false;
    private String status = "";
    private int id;
    private String pkg;

    public DownloadItem() {

    }

    public String getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(String currentSize) {
        this.currentSize = currentSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + icon
                + StringDecoder.decode("") + name
                + StringDecoder.decode("") + url
                + StringDecoder.decode("") + size
                + StringDecoder.decode("") + selected
                + "]";

    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }


    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }
}
