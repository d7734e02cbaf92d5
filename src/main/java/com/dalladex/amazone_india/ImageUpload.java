/*
 * Data model for one uploaded app listing, read from the Firebase "uploader" node by App_store and
 * passed field by field to List1 through ListAdapter. Firebase fills it through the no-argument
 * constructor and the public fields. Those field names must match the child keys stored in the
 * database.
 */
package com.dalladex.amazone_india;

public class ImageUpload {

    /**
     * Needed by Firebase's getValue(ImageUpload.class), which creates the object before filling
     * its fields.
     */
    public ImageUpload() {
    }
    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPh() {
        return ph;
    }

    public String getUrl() {
        return url;
    }

    public String getApptitle() {
        return apptitle;
    }

    public String getAppdescript() {
        return appdescript;
    }

    public String getPassword() {
        return password;
    }

    public String getPrice() {
        return price;
    }

    public String getUrlss1() {
        return urlss1;
    }

    public String getUrlss2() {
        return urlss2;
    }

    public String getUrlss3() {
        return urlss3;
    }

    public String getUrlss4() {
        return urlss4;
    }

    public String getUrlss5() {
        return urlss5;
    }

    public String getApkurl() {
        return apkurl;
    }


    public String name,email,password,price,ph, apptitle, appdescript, url,  urlss1,urlss2,urlss3, urlss4, urlss5, apkurl;

    /**
     * Argument order differs from the getter order: password and price come before ph, and the
     * main image url follows the description, so callers must match this sequence exactly.
     */
    public ImageUpload(String name, String email, String password, String price, String ph, String apptitle, String appdescript, String url, String urlss1, String urlss2, String urlss3, String urlss4, String urlss5, String apkurl) {
        this.name = name;
        this.email = email;
        this.password = password;
        this.price = price;
        this.ph = ph;
        this.apptitle = apptitle;
        this.appdescript = appdescript;
        this.url = url;
        this.urlss1 = urlss1;
        this.urlss2 = urlss2;
        this.urlss3 = urlss3;
        this.urlss4 = urlss4;
        this.urlss5 = urlss5;
        this.apkurl = apkurl;
    }
}
