// Part of the backend stand-in: registers every controller's actions.
package backend;

/**
 * Each register call adds that controller's actions to one backend.
 */
class Controllers {
    static void all(Backend b) {
        PerBasic.register(b);
        CmpBasic.register(b);
        BasicUsing.register(b);
        ThirdUsing.register(b);
        PerImportant.register(b);
        PerOthers.register(b);
        PerVIP.register(b);
        ApplyForJobs.register(b);
        ApplyForCVs.register(b);
        Communicate.register(b);
        Articles.register(b);
        DiscoverMa.register(b);
        CmpImportant.register(b);
        CmpOthers.register(b);
        CmpVIP.register(b);
    }
}
