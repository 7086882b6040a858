// Stand-in for the app's AppCompat base activity: the middle link of AppCompatActivity <- BaseActivity <- h.e_2.
package base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
