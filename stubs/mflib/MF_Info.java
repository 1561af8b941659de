// Stand-in for the outside MF_Info library (mflib), served by no registry: the machine's architecture.
package mflib;

public class MF_Info {
	public String SystemArchitecture() {
		return System.getProperty("os.arch");
	}
}
