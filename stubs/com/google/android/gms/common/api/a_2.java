// Stand-in for Play services' Api (obfuscated common.api.a_2).
package com.google.android.gms.common.api;

public class a_2 {

    public static class a_3<T, O> {
    }
}
