// Stands in for Firebase Crashlytics' StaticSessionData (app, OS and device facts of a session), named here only as a type.
package model;

public class SessionData {
}
