/*
 * Carries the BindingBuildInfo annotation; the class itself has no members.
 */
package com.aldatra.apps.secretbrain;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {}
