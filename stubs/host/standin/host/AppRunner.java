// Host stand-in: Robolectric's runner for the app. Each test class gets a sandbox of its own, as
// each start of the app gets a process of its own, so the app's statics (EventBus, the activity
// stack) start fresh; the stand-in server's classes stay out of the sandboxes, so that one server
// and its state serve every test in the JVM.
package standin.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.server")
                .doNotAcquireClass(getTestClass().getName() + "$Process")
                .build();
    }
}
