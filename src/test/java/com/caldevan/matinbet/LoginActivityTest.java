package com.caldevan.matinbet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppRun {

    @Test
    public void opensWithFieldsAndButtonsAndLoadsMainServersAndSettings() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(activity.<EditText>findViewById(R.id.usernames_txt));
        assertTrue(activity.<CheckBox>findViewById(R.id.checkBox).isChecked());
        idleUntil(() -> ActionCenteral.AllSettings != null && !ActionCenteral.mainServer.isEmpty());
        assertEquals("buy", ActionCenteral.mainServer.get(1).getType());
    }
}
