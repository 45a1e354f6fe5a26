/*
 * Checks that the factory built by ConfigFactory.create makes a distinct Config on each get() and
 * passes each one, in call order, to the consumer it was given, here a list's add method.
 */
package com.vungle.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.vungle.publisher.SdkConfig.Config;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigFactoryTest {
    @Test
    public void everyGetInjectsANewConfig() {
        List<Config> injected = new ArrayList<>();
        dagger.internal.Factory<Config> factory = ConfigFactory.create(injected::add);
        Config first = factory.get();
        Config second = factory.get();
        assertNotSame(first, second);
        assertEquals(List.of(first, second), injected);
    }
}
