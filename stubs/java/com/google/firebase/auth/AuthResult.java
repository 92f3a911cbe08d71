// Stand-in for Firebase Auth com.google.firebase.auth.AuthResult: the result of a sign-in (the app
// reads the signed-in user from FirebaseAuth.getCurrentUser).
package com.google.firebase.auth;

/**
 * No getUser here, unlike Firebase.
 */
public class AuthResult {
}
