// Stand-in for androidx RemoteInput (app.notification.ReplyInput) and its compat helpers, handed on to android.app.RemoteInput.
package app.notification;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public class ReplyInput {
    public final String resultKey;
    public final CharSequence label;
    public final CharSequence[] choices;
    public final boolean allowFreeFormInput;
    public final Bundle extras;
    public final Set<String> allowedDataTypes;

    public ReplyInput(String resultKey, CharSequence label, CharSequence[] choices, boolean allowFreeFormInput, Bundle extras, Set<String> allowedDataTypes) {
        this.resultKey = resultKey;
        this.label = label;
        this.choices = choices;
        this.allowFreeFormInput = allowFreeFormInput;
        this.extras = extras;
        this.allowedDataTypes = allowedDataTypes;
    }

    /**
     * Unlike androidx, this drops the edit-choices setting and reads allowed data types without
     * checking for API 26.
     */
    public static ReplyInput fromPlatform(android.app.RemoteInput input) {
        return new ReplyInput(input.getResultKey(), input.getLabel(), input.getChoices(), input.getAllowFreeFormInput(), input.getExtras(), input.getAllowedDataTypes());
    }

    public static android.app.RemoteInput toPlatform(ReplyInput input) {
        android.app.RemoteInput.Builder builder = new android.app.RemoteInput.Builder(input.resultKey)
                .setLabel(input.label)
                .setChoices(input.choices)
                .setAllowFreeFormInput(input.allowFreeFormInput);
        if (input.extras != null) {
            builder.addExtras(input.extras);
        }
        // androidx runs this only on API 26 and up, and on API 29 also sets edit choices; this
        // does neither.
        if (input.allowedDataTypes != null) {
            for (String type : input.allowedDataTypes) {
                builder.setAllowDataType(type, true);
            }
        }
        return builder.build();
    }

    public static android.app.RemoteInput[] toPlatform(ReplyInput[] inputs) {
        android.app.RemoteInput[] platform = new android.app.RemoteInput[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            platform[i] = toPlatform(inputs[i]);
        }
        return platform;
    }

    /** The intent that carries the results in the intent's ClipData, or null. */
    public static Intent getClipDataIntent(Intent intent) {
        ClipData clip = intent.getClipData();
        if (clip == null) {
            return null;
        }
        ClipDescription description = clip.getDescription();
        if (!description.hasMimeType(ClipDescription.MIMETYPE_TEXT_INTENT) || !"android.remoteinput.results".contentEquals(description.getLabel())) {
            return null;
        }
        return clip.getItemAt(0).getIntent();
    }

    public static class ResultsCompat {
        public static void addResultsToIntent(android.app.RemoteInput[] inputs, Intent intent, Bundle results) {
            android.app.RemoteInput.addResultsToIntent(inputs, intent, results);
        }

        public static Bundle getResultsFromIntent(Intent intent) {
            return android.app.RemoteInput.getResultsFromIntent(intent);
        }
    }

    public static class SourceCompat {
        /**
         * Calls the API 28 method on any level; androidx reads the ClipData intent on older
         * versions.
         */
        public static int getResultsSource(Intent intent) {
            return android.app.RemoteInput.getResultsSource(intent);
        }

        public static void setResultsSource(Intent intent, int source) {
            android.app.RemoteInput.setResultsSource(intent, source);
        }
    }

    public static class DataResultsCompat {
        public static Map<String, Uri> getDataResultsFromIntent(Intent intent, String resultKey) {
            return android.app.RemoteInput.getDataResultsFromIntent(intent, resultKey);
        }

        public static void addDataResultToIntent(ReplyInput input, Intent intent, Map<String, Uri> results) {
            android.app.RemoteInput.addDataResultToIntent(toPlatform(input), intent, results);
        }
    }

    public static class ClipCompat {
        public static void setClipData(Intent intent, ClipData clip) {
            intent.setClipData(clip);
        }
    }
}
