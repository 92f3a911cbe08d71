package com.rallevik.rtxmodformcpe.data;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.rallevik.rtxmodformcpe.TestHost;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric uses this in place of MyApplication in every test. On a phone Retrofit sees the
 * Dalvik VM and delivers its callbacks on the main thread; the host says the same here, and
 * points the app at the API stand-in before it starts. The phone also creates the manifest's
 * lifecycle-process provider before the application starts; Robolectric creates none, so the
 * host does.
 */
public class TestMyApplication extends MyApplication {
    static {
        // Set in a static block so it already holds when MyApplication.onCreate builds its
        // Retrofit clients.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Override
    public void onCreate() {
        try {
            TestHost.startServer(this);
            // One ProcessLifecycleOwner serves every test's application here, while each start on a
            // phone is a new process with a fresh one.
            ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            // These give the owner the state of a fresh one: a new registry without earlier tests'
            // observers, nothing started or resumed, and pause and stop already sent.
            ReflectionHelpers.setField(owner, "mRegistry", new LifecycleRegistry(owner));
            ReflectionHelpers.setField(owner, "mStartedCounter", 0);
            ReflectionHelpers.setField(owner, "mResumedCounter", 0);
            ReflectionHelpers.setField(owner, "mPauseSent", true);
            ReflectionHelpers.setField(owner, "mStopSent", true);
            // This runs before super.onCreate so the app's own setup finds the lifecycle provider
            // in place.
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        } catch (Exception e) {
            // onCreate cannot throw checked exceptions, so any setup failure is wrapped.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
