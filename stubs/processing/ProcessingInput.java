// Stand-in for a processing library's input holder.
package processing;

public class ProcessingInput {
    public Object value;

    public ProcessingInput(Object value) {
        this.value = value;
    }
}
