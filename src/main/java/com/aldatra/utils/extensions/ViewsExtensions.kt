package com.aldatra.utils.extensions
