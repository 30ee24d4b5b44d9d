/*
 * Declares an empty AppCompatActivity subclass with no members or behaviour of its own.
 */
package delhi.dating.chat.in.whatapp;

import androidx.appcompat.app.AppCompatActivity;

public class TestIntertial extends AppCompatActivity {
}
