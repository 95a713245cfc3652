package com.norlanix;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The Robolectric runner of every test, so that all share one sandbox (and one backend stand-in). It loads Apache
 * HttpClient from the class path only: android-all's partial legacy copy (conn.ssl, params) breaks https.
 */
public class AppTestRunner extends RobolectricTestRunner {
  public AppTestRunner(Class<?> test) throws InitializationError {
    super(test);
  }

  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
    // Builds on the default configuration, so only the loading of org.apache.http. changes.
    return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
        .doNotAcquirePackage("org.apache.http.").build();
  }
}
