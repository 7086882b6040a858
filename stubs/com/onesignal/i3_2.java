// Stands in for OneSignal's outcome event parameters (OSOutcomeEventParams), named here only as a type.
package com.onesignal;

public class i3_2 {
}
