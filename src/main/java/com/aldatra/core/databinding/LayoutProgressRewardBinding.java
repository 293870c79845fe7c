package com.aldatra.core.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Typed as a ViewBinding; the class body declares nothing.
 */
public final class LayoutProgressRewardBinding implements ViewBinding {
}
