package model;

import android.net.Uri;

/**
 * The image to set and the contact it goes to.
 */
public class ContactImageInfo {
    private Uri uri;
    private String path = "";
    private String id = "";
    private String name = "";
    private String number = "";
    private String dataId = "";

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    /**
     * The contact as shown to the user: name, then number.
     */
    public String getDetail() {
        return name + "\n" + number;
    }

    public String getImageUrl() {
        return uri == null ? "" : uri.toString();
    }
}
