package app.util.text.edit;

import android.widget.EditText;

/**
 * Small text helpers: the trimmed content of an input field and plain string joining.
 */
public class EditTextUtils {

    public static String getText(EditText editText) {
        // Leading and trailing whitespace is dropped, so a field holding only spaces gives "".
        return editText.getText().toString().trim();
    }

    public static String concat(String first, String second) {
        // A null argument becomes the text "null".
        return first + second;
    }

    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }
}
