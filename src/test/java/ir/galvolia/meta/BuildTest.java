package ir.galvolia.meta;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's own job: aapt's resources and manifest reach the app under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void resourcesAndManifestComeFromTheBuild() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("ir.galvolia.meta", app.getPackageName());
        assertEquals("Meta", app.getString(R.string.app_name));
    }
}
