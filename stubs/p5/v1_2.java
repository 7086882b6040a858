// Stand-in for Play services' lifecycle fragment (obfuscated p5.v1_2).
package p5;

import android.os.Bundle;

public class v1_2 {

    public int l0;
    public Bundle m0;
}
