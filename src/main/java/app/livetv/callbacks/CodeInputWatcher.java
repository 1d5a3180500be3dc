/*
 * Moves focus to a given view once the watched text holds exactly four characters. The kind value
 * picks a branch, but every branch does the same check and focus request.
 */
package app.livetv.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class CodeInputWatcher implements TextWatcher {
    public final TextView view;
    public final int kind;

    public CodeInputWatcher(TextView textView, int kind) {
        this.kind = kind;
        this.view = textView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                // Null or any other length leaves focus alone, so typing a fifth character does
                // nothing, while deleting from five back to four moves focus again.
                if (editable == null || editable.length() != 4) {
                    return;
                }
                this.view.requestFocus();
                return;
            case 1:
                if (editable == null || editable.length() != 4) {
                    return;
                }
                this.view.requestFocus();
                return;
            default:
                if (editable == null || editable.length() != 4) {
                    return;
                }
                this.view.requestFocus();
                return;
        }
    }

    /**
     * Only afterTextChanged acts; this and onTextChanged are empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
