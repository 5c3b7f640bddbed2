package app;

/**
 * The application of the tests (Robolectric takes Test + the manifest's application class): the
 * plug-in's own, without its SDK start, which each test does as it needs.
 */
public class TestVelravikApplication extends VelravikApplication {

    @Override
    void initSdk() {
    }
}
