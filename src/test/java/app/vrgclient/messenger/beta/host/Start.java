package app.vrgclient.messenger.beta.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app on the JVM: runs {@link AppScreen} (LaunchActivity hosted by Robolectric) through
 * JUnitCore. Run with: mvn -q test-compile exec:java [-Dapp.extras=k=v,...] [-Dapp.steps="click:Text;type:words;back"]
 * [-Dapp.out=target/screen.png]; -Dapp.run=LibraryExamples runs the README's library examples instead.
 */
public final class Start {
    public static void main(String[] args) throws InterruptedException {
        // Run on a daemon thread: threads Robolectric starts from it ("SDK 35 Main Thread",
        // AsyncTask) inherit daemon status, so exec:java does not wait for them forever.
        Result[] holder = new Result[1];
        Thread t = new Thread(() -> holder[0] = new JUnitCore().run("LibraryExamples".equals(System.getProperty("app.run")) ? LibraryExamples.class : AppScreen.class), "app-host");
        t.setDaemon(true);
        t.start();
        t.join();
        Result result = holder[0];
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Exit here: thread pools the app starts (Executors) are not daemons and would keep exec:java waiting.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
