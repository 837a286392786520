// Stand-in for the GitLive Firebase SDK (auth, crashlytics, functions) that the legacy-account
// migration uses (see README.md). There is no legacy account here: no Firebase user exists, so
// an email sign-in fails and nothing is migrated.
package dev.gitlive.firebase

object Firebase
