// Stand-in for the Vungle SDK's configuration holder: Config is what ConfigFactory builds and
// hands to the members injector.
package com.vungle.publisher;

public class SdkConfig {
    public static class Config {
    }
}
