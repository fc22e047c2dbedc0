/*
 * Application subclass whose only content is two package-visible fields with initial values.
 */
package com.galnolia.mathgame;

import android.app.Activity;
import android.app.Application;

public class GameAppClass extends Application {
    Activity actForAdvertisingId = null;
    String gPlayServicesUserId = "";
}
