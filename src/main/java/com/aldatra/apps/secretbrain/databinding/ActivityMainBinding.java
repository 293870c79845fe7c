package com.aldatra.apps.secretbrain.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the main activity layout; no views are exposed here.
 */
public final class ActivityMainBinding implements ViewBinding {

}
