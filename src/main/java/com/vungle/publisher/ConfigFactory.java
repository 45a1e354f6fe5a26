/*
 * Supplies Config objects for dependency injection: each get or createInstance call builds a fresh
 * Config and runs the stored members injector over it before returning it.
 */
package com.vungle.publisher;

import com.vungle.publisher.SdkConfig.Config;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ConfigFactory implements Factory {

    private final MembersInjector<Config> membersInjector;

    public ConfigFactory(MembersInjector<Config> membersinjector) {
        assert membersinjector != null;
        membersInjector = membersinjector;
    }

    @Override
    public final Object get() {
        return createInstance();
    }

    /**
     * A new Config is made on every call, so callers never share an instance through this factory.
     */
    public final Config createInstance() {
        return MembersInjectors.injectMembers(membersInjector, new Config());
    }

    public static Factory<Config> create(MembersInjector<Config> membersinjector) {
        return new ConfigFactory(membersinjector);
    }

}
