package com.dalladex.amazone_india;

public class Constant {
    //Live Server URL
    public  static final String BASE_URL = "https://appstore-server.example/";
    //Merchant key of the payment gateway: a placeholder, the real one is the merchant's
    public static final String MERCHANT_KEY = "MERCHANT_KEY";
    //Main folder name
    public static final String SERVER_main_folder = "";
    //Connection Time
    public static final  long API_CONNECTION_TIMEOUT = 1201L;
    //Server Response Time
    public static final long API_READ_TIMEOUT = 901L;
}
