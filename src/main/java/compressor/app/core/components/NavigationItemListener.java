/*
 * Routes each item of the old home's navigation drawer by menu id. Four ids open an app screen,
 * share sends a plain-text store link through the system chooser, and rate goes to
 * RatingPromptRunnable.openStorePage. Whatever the id, the drawer is closed afterwards and the
 * selection is reported as handled.
 */
package compressor.app.core.components;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.dorneza.hasib.photocompressorandresizer.DeveloperDetails;
import com.dorneza.hasib.photocompressorandresizer.FaqActivity;
import com.dorneza.hasib.photocompressorandresizer.MainActivity;
import com.dorneza.hasib.photocompressorandresizer.R;
import com.dorneza.hasib.photocompressorandresizer.SettingsActivity;
import com.dorneza.hasib.photocompressorandresizer.UpgradeActivity;
import com.google.android.material.navigation.NavigationView;

/** The old home's drawer: settings, FAQ, upgrade, about, share and rate; then it closes. */
public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    private final MainActivity activity;

    public NavigationItemListener(MainActivity activity) { this.activity = activity; }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_old_settings) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        } else if (id == R.id.nav_old_faq) {
            activity.startActivity(new Intent(activity, FaqActivity.class));
        } else if (id == R.id.nav_old_upgrade) {
            activity.startActivity(new Intent(activity, UpgradeActivity.class));
        } else if (id == R.id.nav_old_about) {
            activity.startActivity(new Intent(activity, DeveloperDetails.class));
        } else if (id == R.id.nav_old_share) {
            // createChooser wraps the ACTION_SEND intent in its own, so the link sits inside the
            // started intent's EXTRA_INTENT, which is where OldHomeTest reads it; a null title
            // leaves the chooser's default heading.
            activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName()), null));
        } else if (id == R.id.nav_old_rate) {
            RatingPromptRunnable.openStorePage(activity);
        }
        // Also runs for unmatched ids, so every tap dismisses the drawer; returning true lets the
        // view mark the item as selected.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
