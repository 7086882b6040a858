// Stand-in for AppCompatActivity under its shrunk name; one chain with base.BaseActivity and AppCompatActivity.
package h;

import base.BaseActivity;

public class e_2 extends BaseActivity {
}
