// Stand-in for the handler BackgroundTaskLambda's body 2 passes to p22 (obfuscated j74; none of its
// members is called in the code).
package app.core

interface j74
