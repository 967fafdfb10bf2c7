package com.adventnet.sym.adsm.common.webclient.util;

/**
 * Where profile photos are kept: the web application's photos folder, relative to the server's
 * working directory, each separator doubled (the employee search page turns it into ../photos/).
 */
public class PhotoUpload {

    public static String photoPath = "..\\\\webapps\\\\adssp\\\\photos\\\\";

    public static String photoFormat = ".png";
}
