/*
 * Exports a graph as a Wavefront OBJ file and a companion MTL material file that share one base
 * path. write first writes one material per graph color to "<base>.mtl", then builds an ObjGraph
 * and writes "<base>.obj", whose first line names the material file. All node vertices precede all
 * edge vertices, and normals follow the same order, because ObjGraph numbers edge faces by
 * offsetting past every node vertex and normal. I/O errors are printed rather than thrown.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class ObjWriter implements GraphWriter{	
	private String fileName;
	private Graph graph;
	
	public ObjWriter(){	
		fileName = "out";
	}
	
	public ObjWriter(String fileName)
	{
		setFileName(fileName);
	}
	
	public String fileFormatDescription() {
		return "Wavefront/Obj (*.obj)";
	}

	public String fileFormatExtension() {
		return "obj";
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public void write(Graph graph) {
    this.graph = graph;
		writeMtl(graph);
		writeObj(graph, false);
	}

	private void writeMtl(Graph graph){
		try (BufferedWriter mtl = new BufferedWriter(new FileWriter(fileName+".mtl"))) {
      for (GraphColor color : graph.getColorList()){ /* create the whole list of colors */
				mtl.write(mtlColor(color));
			}
		} catch (IOException e) {
			System.err.println(e.getMessage());
		}
	}
	
	private void writeObj(Graph graph, boolean append){
	  ObjGraph objGraph = new ObjGraph(graph); 
		// write passes append as false, so an existing .obj file is overwritten.
		try (BufferedWriter obj = new BufferedWriter(new FileWriter(fileName+"."+fileFormatExtension(), append))) {
			obj.write("mtllib "+mtllib()+"\n\n");
			objGraph.writeNodesVertices(obj);
			objGraph.writeEdgesVertices(obj);
			objGraph.writeNodesNormals(obj);
			objGraph.writeEdgesNormals(obj);
			objGraph.writeNodesFaces(obj);
			objGraph.writeEdgesFaces(obj);
		} catch (IOException e) {
			System.err.println(e.getMessage());
		}
	}
	
	private String mtllib(){
		// With no separator, lastIndexOf gives -1 and +1 gives 0, so the whole name is kept;
		// "dir/out" on a '/' platform gives "out.mtl".
		return fileName.substring(fileName.lastIndexOf(File.separatorChar)+1, fileName.length()) +".mtl";
	}
	
	private String mtlColor(GraphColor color){
		String mtlColor= "newmtl "+color.materialName() + "\n"; /* get a color name */
		mtlColor+= "Ns 96.000000\n";	
		mtlColor+= "Ka 0.000000 0.000000 0.000000\n";
		// Each channel is divided by 255.0, so 255 becomes 1.0 and 51 becomes 0.2.
		mtlColor+= "Kd "+color.getR()/255.0+" "+color.getG()/255.0+" "+color.getB()/255.0+"\n";
		mtlColor+= "Ks 0.500000 0.500000 0.500000\n";
		mtlColor+= "Ni 1.000000\n";
		mtlColor+= "d 1.000000\n";
		mtlColor+= "illum 2\n\n";
		
		return mtlColor;
	}
	
}
