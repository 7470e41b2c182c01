package joinrequests;

/** Loads a join-request list once; done tells it has run. */
public class JoinRequestTask {
    public final JoinRequestsList list;
    public boolean done;

    public JoinRequestTask(JoinRequestsList list) {
        this.list = list;
    }

    public void load() {
        list.loadImporters();
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
