// Stand-in for the POS printer vendor SDK's net.posprinter.posprinterface.IMyBinder (not served):
// the binder PosprinterService hands out, with only the calls the app makes.
package net.posprinter.posprinterface;

public interface IMyBinder {
    void connectBtPort(String address, UiExecute execute);

    void write(byte[] data, UiExecute execute);

    void writeDataByYouself(UiExecute execute, ProcessData processData);

    void acceptdatafromprinter(UiExecute execute);
}
