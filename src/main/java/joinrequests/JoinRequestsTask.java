package joinrequests;

/** Jobs of a join-request list: kind 0 hides the loading view, kind 2 runs the search. */
public final class JoinRequestsTask implements Runnable {
    public final JoinRequestsList list;
    public final int kind;

    public JoinRequestsTask(JoinRequestsList list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            JoinRequestsList.setViewVisible(list.memberRequestView, false, true);
        } else if (kind == 2) {
            list.searchRunnable = null;
            list.useCache = false;
            list.loadImporters();
        }
    }
}
