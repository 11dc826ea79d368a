// Part of the backend stand-in: registers every controller's actions.
package backend;

class Controllers {
    static void all(Backend b) {
    }
}
