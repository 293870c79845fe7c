package com.aldatra.apps.secretbrain.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the start activity layout; no views are exposed here.
 */
public final class ActivityStartBinding implements ViewBinding {

}
