// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat): the app's activity base, a FragmentActivity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
