/*
 * Holds a single shared key, ADDRESS, whose value equals its name.
 */
package app.config;

public class AppConstants {

    /*------------------------地址 --------------------------*/
    public static String ADDRESS = "ADDRESS";
}
