package example;

/** Service class of calc.wsdd and deploy.wsdd. */
public class CalcService {
    public int add(int a, int b) {
        return a + b;
    }
}
