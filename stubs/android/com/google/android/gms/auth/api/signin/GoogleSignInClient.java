package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stands in for the Google sign-in service's client: signing out succeeds at once.
 */
public class GoogleSignInClient {
    public Task<Void> signOut() {
        // Already finished, whereas the real sign-out completes later.
        return Tasks.forResult(null);
    }
}
