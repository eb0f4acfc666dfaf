/*
 * Wraps an InputConnection so that it can be cut off: while a delegate is set, each overridden
 * method forwards its arguments unchanged and returns the delegate's result. Once closeConnection
 * runs, the delegate is cleared, and every later call returns a neutral value (false, null or 0)
 * without forwarding anything. Closing happens in a fixed order: the delegate is closed, the field
 * is cleared, and then the callback is told that this wrapper is done. Only the first close does
 * this work.
 */
package androidx.compose.ui.text.input;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

import androidx.compose.foundation.text.input.internal.RecordingInputConnection;

import kotlin.collections.AbstractMap$toString$1;
import kotlin.jvm.functions.Function1;

public class NullableInputConnectionWrapperApi25 implements InputConnection {

    /**
     * Runs with this wrapper as its argument when closeConnection closes a live delegate; it is
     * not run again on later closes.
     */
    public final Function1 onConnectionClosed;
    /**
     * Null means closed. Each override copies it into a local before testing it, so the null check
     * and the forwarded call always use the same reference.
     */
    public InputConnection delegate;

    /**
     * Takes the narrower RecordingInputConnection and callback types but stores them in the wider
     * field types, so the fields can hold any InputConnection or Function1 afterwards.
     */
    public NullableInputConnectionWrapperApi25(RecordingInputConnection delegate, AbstractMap$toString$1 onConnectionClosed) {
        this.onConnectionClosed = onConnectionClosed;
        this.delegate = delegate;
    }

    @Override
    public final boolean sendKeyEvent(KeyEvent p0) {
        InputConnection current = delegate;
        // Returns false after close, so a key event sent then is reported as not handled rather
        // than throwing.
        return current != null ? current.sendKeyEvent(p0) : false;
    }

    @Override
    public final boolean setComposingText(CharSequence p0, int p1) {
        InputConnection current = delegate;
        return current != null ? current.setComposingText(p0, p1) : false;
    }

    @Override
    public final ExtractedText getExtractedText(ExtractedTextRequest p0, int p1) {
        InputConnection current = delegate;
        return current != null ? current.getExtractedText(p0, p1) : null;
    }

    @Override
    public final int getCursorCapsMode(int p0) {
        InputConnection current = delegate;
        // Returns 0 after close, which means no caps-mode flags.
        return current != null ? current.getCursorCapsMode(p0) : 0;
    }

    @Override
    public final boolean clearMetaKeyStates(int p0) {
        InputConnection current = delegate;
        return current != null ? current.clearMetaKeyStates(p0) : false;
    }

    @Override
    public final boolean setComposingRegion(int p0, int p1) {
        InputConnection current = delegate;
        return current != null ? current.setComposingRegion(p0, p1) : false;
    }

    @Override
    public final void closeConnection() {
        InputConnection current = delegate;
        // A second closeConnection finds null and does nothing, so the delegate is closed and the
        // callback fires at most once. If the delegate's own closeConnection throws, the field is
        // left set and the callback is skipped.
        if(current!=null) {
            closeDelegate(current);
            delegate = null;
            // Runs only after the field is cleared, so if the callback calls back into this
            // wrapper, it already sees the closed state.
            onConnectionClosed.invoke(this);
        }
    }

    /**
     * Only closes the given connection. It does not clear the field or run the callback, so
     * calling it directly leaves the wrapper still forwarding.
     */
    public final void closeDelegate(InputConnection connection) {
        connection.closeConnection();
    }

    @Override
    public final Handler getHandler() {
        InputConnection current = delegate;
        // Gives null after close, since no delegate handler is left to report.
        return current != null ? current.getHandler() : null;
    }

    @Override
    public final CharSequence getSelectedText(int p0) {
        InputConnection current = delegate;
        return current != null ? current.getSelectedText(p0) : null;
    }

    @Override
    public final boolean deleteSurroundingText(int p0, int p1) {
        InputConnection current = delegate;
        return current != null ? current.deleteSurroundingText(p0, p1) : false;
    }

    @Override
    public final boolean performPrivateCommand(String p0, Bundle p1) {
        InputConnection current = delegate;
        return current != null ? current.performPrivateCommand(p0, p1) : false;
    }

    @Override
    public final boolean setSelection(int p0, int p1) {
        InputConnection current = delegate;
        return current != null ? current.setSelection(p0, p1) : false;
    }

    @Override
    public final CharSequence getTextBeforeCursor(int p0, int p1) {
        InputConnection current = delegate;
        // Gives null, not an empty string, after close, so callers cannot tell a closed wrapper
        // apart from missing text by length alone.
        return current != null ? current.getTextBeforeCursor(p0, p1) : null;
    }

    @Override
    public final boolean requestCursorUpdates(int p0) {
        InputConnection current = delegate;
        // Returns false after close, so the request for cursor updates is reported as not
        // accepted.
        return current != null ? current.requestCursorUpdates(p0) : false;
    }

    @Override
    public final boolean endBatchEdit() {
        InputConnection current = delegate;
        return current != null ? current.endBatchEdit() : false;
    }

    @Override
    public final boolean performEditorAction(int p0) {
        InputConnection current = delegate;
        return current != null ? current.performEditorAction(p0) : false;
    }

    @Override
    public final CharSequence getTextAfterCursor(int p0, int p1) {
        InputConnection current = delegate;
        return current != null ? current.getTextAfterCursor(p0, p1) : null;
    }

    @Override
    public final boolean finishComposingText() {
        InputConnection current = delegate;
        return current != null ? current.finishComposingText() : false;
    }

    @Override
    public final boolean commitCompletion(CompletionInfo p0) {
        InputConnection current = delegate;
        return current != null ? current.commitCompletion(p0) : false;
    }

    @Override
    public final boolean reportFullscreenMode(boolean p0) {
        InputConnection current = delegate;
        return current != null ? current.reportFullscreenMode(p0) : false;
    }

    @Override
    public final boolean performContextMenuAction(int p0) {
        InputConnection current = delegate;
        return current != null ? current.performContextMenuAction(p0) : false;
    }

    @Override
    public final boolean commitContent(InputContentInfo p0, int p1, Bundle p2) {
        InputConnection current = delegate;
        // Returns false after close, so the content is reported as not committed and the delegate
        // never sees it.
        return current != null ? current.commitContent(p0, p1, p2) : false;
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int p0, int p1) {
        InputConnection current = delegate;
        return current != null ? current.deleteSurroundingTextInCodePoints(p0, p1) : false;
    }

    @Override
    public final boolean commitCorrection(CorrectionInfo p0) {
        InputConnection current = delegate;
        return current != null ? current.commitCorrection(p0) : false;
    }

    @Override
    public final boolean commitText(CharSequence p0, int p1) {
        InputConnection current = delegate;
        return current != null ? current.commitText(p0, p1) : false;
    }

    @Override
    public final boolean beginBatchEdit() {
        InputConnection current = delegate;
        // Returns false after close, so no batch is begun. A matching endBatchEdit then also
        // returns false.
        return current != null ? current.beginBatchEdit() : false;
    }
}
