/*
 * Plain value holder for a downloader's name, phone number and app title, which DownloaderLogin
 * writes under the Firebase "Downloader" node through these getters.
 */
package com.dalladex.amazone_india;

public class DownloaderAdapter {
    String dname, dphno, dapptitle;

    public DownloaderAdapter(String dname, String dphno, String dapptitle) {
        this.dname = dname;
        this.dphno = dphno;
        this.dapptitle = dapptitle;
    }

    public String getDname() {
        return dname;
    }

    public String getDphno() {
        return dphno;
    }

    public String getDapptitle() {
        return dapptitle;
    }
}
