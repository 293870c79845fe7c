// Stand-in for the IronSource SDK's error (not served here); the stand-in SDK never fails, so none is made.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
