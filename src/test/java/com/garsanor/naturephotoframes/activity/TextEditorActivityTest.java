/*
 * Robolectric tests of the text editor, which has three panels (typing, fonts and colours)
 * switched by option buttons. The first test types text, picks a font and a colour, and checks
 * that the preview follows each choice. It then expects Done to return the rendered text as a
 * BitmapImage extra with RESULT_OK. The second test expects Done with no text to show a toast and
 * leave the editor open.
 */
package com.garsanor.naturephotoframes.activity;

import static com.garsanor.naturephotoframes.activity.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garsanor.naturephotoframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEditorActivityTest {

    /**
     * Exactly the shown panel is VISIBLE; the other two must be INVISIBLE, not GONE.
     */
    private void assertPanel(TextEditorActivity editor, int shown) {
        for (int panel : new int[]{R.id.edittext_lay, R.id.font_lay, R.id.color_lay}) {
            assertEquals(panel == shown ? View.VISIBLE : View.INVISIBLE, editor.findViewById(panel).getVisibility());
        }
    }

    @Test
    public void typedTextTakesTheFontAndColourPickedAndDoneReturnsItsBitmap() {
        TextEditorActivity editor = start(TextEditorActivity.class);
        TextView preview = editor.findViewById(R.id.result_textView);
        ((EditText) editor.findViewById(R.id.editText)).setText("Hello");
        // The preview copies the field as it is typed, with no button pressed.
        assertEquals("Hello", preview.getText().toString());
        assertPanel(editor, R.id.edittext_lay);

        editor.findViewById(R.id.font_Option).performClick();
        assertPanel(editor, R.id.font_lay);
        RecyclerView fonts = editor.findViewById(R.id.recycler_font);
        assertEquals(21, fonts.getAdapter().getItemCount());
        Typeface before = preview.getTypeface();
        // View holders exist only because start laid the list out. A new typeface object is
        // expected, compared by identity.
        fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNotSame(before, preview.getTypeface());

        editor.findViewById(R.id.color_Option).performClick();
        assertPanel(editor, R.id.color_lay);
        RecyclerView colours = editor.findViewById(R.id.recycler_color);
        assertEquals(16, colours.getAdapter().getItemCount());
        colours.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Colour cell 2 of the 16 holds #717D7E.
        assertEquals(Color.parseColor("#717D7E"), preview.getCurrentTextColor());

        editor.findViewById(R.id.editText_Option).performClick();
        assertPanel(editor, R.id.edittext_lay);
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.done));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertNotNull(shadowOf(editor).getResultIntent().getParcelableExtra("BitmapImage"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void doneWithNoTextAsksForTextAndReturnsNothing() {
        TextEditorActivity editor = start(TextEditorActivity.class);
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.done));
        // The toast text must match exactly, trailing space included.
        assertEquals("please enter text ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getResultIntent());
        assertFalse(editor.isFinishing());
    }
}
