package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.ixsalio.tools.R;
import com.ixsalio.tools.ui.SendMessageActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendMessageTest {

    private static SendMessageActivity open() {
        return (SendMessageActivity) Launch.start(Launch.click(Launch.home(), R.id.img_message));
    }

    /** Installs an app that opens https links, as WhatsApp does. */
    private static void install(String packageName) {
        ShadowPackageManager packages = shadowOf(Launch.app().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        packages.installPackage(info);
        ComponentName chat = new ComponentName(packageName, packageName + ".Chat");
        packages.addActivityIfNotPresent(chat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(chat, filter);
    }

    private static Intent send(SendMessageActivity activity, String number, String message) {
        ((EditText) activity.findViewById(R.id.whatsappNumbeer)).setText(number);
        ((EditText) activity.findViewById(R.id.whatsappMassage)).setText(message);
        return Launch.click(activity, R.id.send);
    }

    @Test
    public void emptyNumberOrNoWhatsAppGivesAToast() {
        SendMessageActivity activity = open();
        assertNull(send(activity, "  ", "Hi"));
        assertEquals(activity.getString(R.string.enter_mobile_number), ShadowToast.getTextOfLatestToast());
        assertNull(send(activity, "9876543210", "Hi"));
        assertEquals("WhatsApp or WhatsApp Business is not installed on your device.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedCountryCodeAndNumberGoToTheInstalledApp() {
        install("com.whatsapp");
        SendMessageActivity activity = open();
        activity.findViewById(R.id.ccp).performClick();
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        picker.clickOnItem(Arrays.asList(picker.getItems()).indexOf("United Kingdom (+44)"));

        Intent intent = send(activity, "7911123456", "Hi");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.whatsapp", intent.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=+447911123456&text=Hi", intent.getDataString());
    }

    @Test
    public void onlyBusinessInstalledSendsThroughItWithTheWholeText() {
        install("com.whatsapp.w4b");
        Intent intent = send(open(), "9876543210", "Fish & chips #1");
        assertEquals("com.whatsapp.w4b", intent.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=+919876543210&text=Fish%20%26%20chips%20%231", intent.getDataString());
        assertEquals("Fish & chips #1", intent.getData().getQueryParameter("text"));
    }

    @Test
    public void bothInstalledAsksWhichAppThenSendsWithTheChoice() {
        install("com.whatsapp");
        install("com.whatsapp.w4b");
        SendMessageActivity activity = open();
        assertNull(send(activity, "9876543210", "Hi"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select an app", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("com.whatsapp", Launch.next().getPackage());

        assertNull(Launch.click(activity, R.id.send));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((ListView) shadowOf(dialog).getView()).performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("com.whatsapp.w4b", Launch.next().getPackage());
    }

    @Test
    public void backButtonAndBackKeyLeave() {
        SendMessageActivity activity = open();
        activity.findViewById(R.id.btnBackMain).performClick();
        assertTrue(activity.isFinishing());
        activity = open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
